/*
 * Holds a view id, a title, a section list and an author list for one screen or article view. The
 * four-argument constructor stores the caller's values as given. The ScreenName constructor fills
 * them from a fixed table through populate, which builds the view id from a site base URL plus a
 * path. Only viewId, viewTitle and sections have setters, so authors is fixed once the object is
 * built. equals and hashCode use all four fields.
 */
package app.article.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.fd.data.entity.analytics.ScreenName;

public class ChartbeatProperties {
    private String viewId;
    private String viewTitle;
    /**
     * This empty list survives only when the ScreenName constructor has no case for the screen;
     * the other constructor always replaces it, even with null.
     */
    private List<String> sections = new ArrayList<>();
    private List<String> authors;

    public ChartbeatProperties(String viewId, String viewTitle, List<String> sections, List<String> authors) {
        this.viewId = viewId;
        this.viewTitle = viewTitle;
        this.sections = sections;
        this.authors = authors;
    }

    /**
     * authors is always a new empty list here. A null screenName, or a value with no case, leaves
     * viewId and viewTitle null and sections as the initializer's empty list. Every section list
     * set here is a Collections.singletonList, so callers of getSections cannot add to it.
     */
    public ChartbeatProperties(ScreenName screenName) {
        this.authors = new ArrayList<>();

        if (screenName != null) {
            switch (screenName) {
                case BEURS:
                    populate("beurs", "Beurs", Collections.singletonList("beurs"));
                    break;
                case VOORPAGINA:
                    // The front page has an empty path, so its view id is the base URL alone.
                    populate("", "Voorpagina", Collections.singletonList("home"));
                    break;
                case MIJN_NIEUWS:
                    populate("mijn-nieuws", "Mijn Nieuws", Collections.singletonList("mijn-nieuws"));
                    break;
                case BEWAARD:
                    // The section label need not match the path: here the path is meer/bewaard and
                    // the section is favorites.
                    populate("meer/bewaard", "Bewaarde artikelen", Collections.singletonList("favorites"));
                    break;
                case LAATSTE_NIEUWS:
                    populate("net-binnen", "Net Binnen", Collections.singletonList("laatste-nieuws"));
                    break;
                case MEER:
                    populate("meer", "Meer", Collections.singletonList("meer"));
                    break;
                case SEARCH:
                    populate("search", "Zoeken", Collections.singletonList("zoeken"));
                    break;
                case TAG:
                    populate("tag", "Tag", Collections.singletonList("tag"));
                    break;
                case SECTIONS:
                    populate("secties", "Secties", Collections.singletonList("sections"));
                    break;
                case ECONOMIE:
                    populate("economie", "Economie", Collections.singletonList("economie"));
                    break;
                case BEDRIJFSLEVEN:
                    populate("bedrijfsleven", "Bedrijfsleven", Collections.singletonList("bedrijfsleven"));
                    break;
                case POLITIEK:
                    populate("politiek", "Politiek", Collections.singletonList("politiek"));
                    break;
                case FINANCIELE_MARKTEN:
                    populate("financiele-markten", "Financiele Markten", Collections.singletonList("financiele-markten"));
                    break;
                case SAMENLEVING:
                    populate("samenleving", "Samenleving", Collections.singletonList("samenleving"));
                    break;
                case TECH_EN_INNOVATIE:
                    populate("tech-en-innovatie", "Tech & Innovatie", Collections.singletonList("futures"));
                    break;
                case OPINIE:
                    populate("opinie", "Opinie", Collections.singletonList("opinie"));
                    break;
                case NEWSPAPER_OVERVIEW:
                    populate("krant", "Krant", Collections.singletonList("krant"));
            }
        }
    }

    /**
     * The path is appended directly after the base URL's trailing slash, so populate("beurs", ...)
     * gives the base URL followed by beurs; a path starting with a slash would produce a double
     * slash.
     */
    private void populate(String viewId, String viewTitle, List<String> sections) {
        setViewId("https://news.example/" + viewId);
        setViewTitle(viewTitle);
        setSections(sections);
    }

    public List<String> getAuthors() {
        return this.authors;
    }

    public List<String> getSections() {
        return this.sections;
    }

    public String getViewId() {
        return this.viewId;
    }

    public String getViewTitle() {
        return this.viewTitle;
    }

    /**
     * Compares viewId, viewTitle, sections and authors in that order, with two nulls counting as
     * equal. Lists are compared element by element in order.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChartbeatProperties)) {
            return false;
        }
        ChartbeatProperties other2 = (ChartbeatProperties) other;
        if (!other2.canEqual(this)) {
            return false;
        }
        String this$viewId = getViewId();
        String other$viewId = other2.getViewId();
        if (this$viewId == null ? other$viewId != null : !this$viewId.equals(other$viewId)) {
            return false;
        }
        String this$viewTitle = getViewTitle();
        String other$viewTitle = other2.getViewTitle();
        if (this$viewTitle == null ? other$viewTitle != null : !this$viewTitle.equals(other$viewTitle)) {
            return false;
        }
        List<String> this$sections = getSections();
        List<String> other$sections = other2.getSections();
        if (this$sections == null ? other$sections != null : !this$sections.equals(other$sections)) {
            return false;
        }
        List<String> this$authors = getAuthors();
        List<String> other$authors = other2.getAuthors();
        if (this$authors == null) {
            if (other$authors != null) {
                return false;
            }
            return true;
        } else if (this$authors.equals(other$authors)) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ChartbeatProperties;
    }

    /**
     * Example: new ChartbeatProperties((ScreenName) null) has a null id, a null title and two
     * empty lists. That gives (1*59+43)*59+43 = 6061, then 6061*59+1 = 357600, then 357600*59+1 =
     * 21098401.
     */
    public int hashCode() {
        int result = 1;
        String $viewId = getViewId();
        int result2 = (result * 59) + ($viewId == null ? 43 : $viewId.hashCode());
        String $viewTitle = getViewTitle();
        int result3 = (result2 * 59) + ($viewTitle == null ? 43 : $viewTitle.hashCode());
        List<String> $sections = getSections();
        int result4 = (result3 * 59) + ($sections == null ? 43 : $sections.hashCode());
        List<String> $authors = getAuthors();
        return (result4 * 59) + ($authors == null ? 43 : $authors.hashCode());
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    public String toString() {
        return "ChartbeatProperties(viewId=" + getViewId() + ", viewTitle=" + getViewTitle() + ", sections=" + getSections() + ", authors=" + getAuthors() + ")";
    }
}
