/*
 * Holds a theme's image, name and link path, with Lombok accessors, Gson @Expose fields and
 * Parceler support.
 */
package nl.fd.data.entity.article;

import lombok.Data;

import nl.fd.data.entity.card.teaser.Image;

import org.parceler.Parcel;

import com.google.gson.annotations.Expose;

@Data
@Parcel
public class ThemeHeader {

    @Expose
    private Image image;

    @Expose
    private String name;

    @Expose
    private String linkPath;
}
