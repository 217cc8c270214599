/*
 * Holds an API error body filled by Gson through reflection; Lombok generates getters, equals,
 * hashCode and toString.
 */
package error;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import nl.fd.data.entity.analytics.ArticleAccess;
import nl.fd.data.entity.error.ErrorReason;

import org.joda.time.DateTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for API errors.
 */
@Getter
@EqualsAndHashCode
@ToString
public class APIError {

  @Expose
  private DateTime timestamp;
  @Expose
  private Integer status;
  @Expose
  private String error;
  @Expose
  private String exception;
  /**
   * The JSON key "message" is read into reason.
   */
  @Expose
  @SerializedName("message")
  private ErrorReason reason;
  @Expose
  private String path;
  /**
   * Left out of equality, hash code and string form.
   */
  @Expose
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private ArticleAccess access;

}
