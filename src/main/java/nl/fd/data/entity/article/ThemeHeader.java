package nl.fd.data.entity.article;

import lombok.Data;

import nl.fd.data.entity.card.teaser.Image;

import org.parceler.Parcel;

import serialization.Exposed;

/**
 * Theme banner data with an image, name and link path. All fields start null.
 */
@Data
@Parcel
public class ThemeHeader {

    @Exposed
    private Image image;

    @Exposed
    private String name;

    @Exposed
    private String linkPath;
}
