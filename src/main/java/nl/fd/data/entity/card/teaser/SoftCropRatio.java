/*
 * value is the string that Image compares with each SoftCrop's ratio when adding a rect parameter,
 * and UNKNOWN and SQUARE share fraction 1.0.
 */
package nl.fd.data.entity.card.teaser;

import lombok.Getter;

@Getter
public enum SoftCropRatio {
    UNKNOWN("UNKNOWN",1.0),
    NORMAL("NORMAL",1.5037593984962405),
    SQUARE("SQUARE",1.0),
    WIDE("WIDE",1.7777777777777777);

    private SoftCropRatio(String v,double fraction){
        this.value =v;
        this.fraction = fraction;

    }
    private String value;
    private double fraction;
}
