package nl.fd.data.entity.card.teaser;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A crop of an image for one ratio: ratio is a SoftCropRatio value, rect the imgix rect.
 */
@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class SoftCrop implements Serializable {

    @Expose
    String ratio;

    @Expose
    String rect;
}
