/*
 * Holds image metadata (url, original size and named soft crops) and builds resize URLs from it.
 * The builder constructor can derive the url from a filename. The inner ImgixUrlBuilder reads the
 * enclosing Image's url and soft crops. Its build method appends crop defaults, width and height,
 * quality and a matching soft-crop rect as query parameters.
 */
package nl.fd.data.entity.card.teaser;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

import app.glide.Urls;
import util.CollectionUtils;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class Image implements Serializable{
    private String url;
    private int originalWidth;
    private int originalHeight;
    private List<SoftCrop> softCrops;

    /**
     * Set the filename and use if over the url.
     */
    @Builder(builderMethodName = "", builderClassName = "ImageBuilder")
    public Image(String url, String filename, int originalWidth, int originalHeight, List<SoftCrop> softCrops) {
        // A non-null filename overrides the url argument: filename "a.jpg" gives Urls.imageUrl
        // followed by "a.jpg", and only a null filename keeps url.
        this.url = Optional.ofNullable(filename)
                .map(f -> Urls.imageUrl + f)
                .orElse(url);
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.softCrops = softCrops;
    }

    public static ImageBuilder builder() {
        return new ImageBuilder();
    }

    public int calculateImageHeight(int withWidth) {
        //Can't divide by zero
        if(originalWidth > 0) {
            // Integer math multiplies before dividing, so a width of 400 on a 1200x800 original
            // gives 320000/1200 = 266, truncated.
            return  withWidth * originalHeight/originalWidth;
        }
        // A zero or negative originalWidth yields 0, which build treats as having no height.
        return 0;
    }

    /**
     * Returns "&rect=" plus the rect of the first soft crop whose ratio string equals ratio's
     * value, or "" when softCrops is null or nothing matches.
     */
    private String getRectByRatio(SoftCropRatio ratio) {
        return Optional.ofNullable(softCrops)
                .map(List::stream)
                .orElseGet(Stream::empty)
                .filter(c -> c.getRatio().equals(ratio.getValue()))
                .map(SoftCrop::getRect)
                .map(rect -> "&rect=" + rect)
                .findFirst().orElse("");
    }

    public ImgixUrlBuilder imgixUrlBuilder() {
        return new ImgixUrlBuilder();
    }

    /**
     * Public interface to ImgixUrl builder offering a fluent API to
     * link to a resized version of imgix hosted images.
     */
    public class ImgixUrlBuilder{
        private final String defaultQuery = "?fit=crop&crop=faces&auto=format,compress&fm=webp";
        private int width;
        private int height;
        private int quality;
        private SoftCropRatio ratio;

        private ImgixUrlBuilder() {}

        public String build() {
            StringBuilder b  = new StringBuilder(url);
            // indexOf <= 0 adds the defaults when no '?' appears after the first character; a url
            // that already has a query keeps it, and the later parameters are joined with '&'.
            if (b.indexOf("?") <= 0) {
                b.append(defaultQuery);
            }
            if (width > 0) {
                b.append("&w=").append(width);
                // A zero height is filled in from the original aspect ratio and stored on the
                // builder, so a later build call reuses that height even if the width changes.
                if (height == 0) {
                    height = calculateImageHeight(width);
                }
                // Height is only emitted inside the width branch, so setHeight without setWidth
                // adds no h parameter.
                if (height > 0) {
                    b.append("&h=").append(height);
                }
            }
            if(quality != 0) {
                b.append("&q=").append(quality);
            }
            if(ratio != null && !CollectionUtils.isEmpty(softCrops)) {
                b.append(getRectByRatio(ratio));
            }

            return b.toString();
        }

        public ImgixUrlBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImgixUrlBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ImgixUrlBuilder setRatio(SoftCropRatio ratio) {
            this.ratio = ratio;
            return this;
        }

    }

}
