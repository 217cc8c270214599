package error;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import nl.fd.data.entity.analytics.ArticleAccess;
import nl.fd.data.entity.error.ErrorReason;

import org.joda.time.DateTime;

import xb.a_2;
import xb.c_2;

/**
 * Data class for API errors.
 */
@Getter
@EqualsAndHashCode
@ToString
public class APIError {

  /**
   * Every field carries the same annotation, so each one takes part in the type's mapping; there
   * is no setter.
   */
  @a_2
  private DateTime timestamp;
  @a_2
  private Integer status;
  @a_2
  private String error;
  @a_2
  private String exception;
  @a_2
  @c_2("message")
  private ErrorReason reason;
  @a_2
  private String path;
  /**
   * Left out of equals, hashCode and toString, so errors that differ only in access compare equal
   * and log the same.
   */
  @a_2
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private ArticleAccess access;

}
