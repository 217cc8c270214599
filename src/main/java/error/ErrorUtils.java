package error;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.DateTimeDeserializer;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.error.ErrorReason;
import nl.fd.data.entity.error.ErrorReasonDeserializer;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.ui.fragment.UpsellFragment;
import nl.fd.ui.fragment.WebLinkFragment;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;

import retrofit2.HttpException;

/**
 * Utility class for API errors.
 */
public class ErrorUtils {

  private static final Logger LOG = LoggerFactory.getLogger(ErrorUtils.class);

  /**
   * Built once and shared by every call; DateTime and ErrorReason get their own deserializers
   * here.
   */
  private static final Gson GSON = new GsonBuilder()
      .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
      .registerTypeAdapter(ErrorReason.class, new ErrorReasonDeserializer())
      .create();

  /**
   * Throws even when reached by reflection, so no instance can exist.
   */
  private ErrorUtils() {
    throw new IllegalStateException("Utility class");
  }

  /**
   * Returns API error from its JSON representation.
   *
   * @param str JSON string {@link APIError}
   * @return Instance of class {@link APIError}
   * @throws JsonSyntaxException Unexpected JSON errors
   */
  public static APIError fromJson(String str) throws JsonSyntaxException {
    return GSON.fromJson(str, APIError.class);
  }

  /**
   * Parses API error to {@link APIError} from {@link HttpException}.
   *
   * @param e {@link HttpException} from API
   * @return Instance of {@link APIError}, or null if the error body could not be read
   */
  public static APIError parseError(HttpException e) {
    try {
      // The body is decoded as UTF-8. A read failure is logged and ends in null, but a
      // JsonSyntaxException is not caught and goes to the caller.
      return fromJson(IOUtils.toString(e.response().errorBody().byteStream(), StandardCharsets.UTF_8));
    } catch (IOException exception) {
      LOG.error("ErrorUtils exception while casting byteStream to String: {}", exception.getMessage(), exception);
    }
    // Reached only when reading the body failed.
    return null;
  }

  /**
   * Returns fragment that should be shown for a given error.
   *
   * @param link         Web link to include in the fragment
   * @param t            {@link Throwable} thrown by API or other
   * @param analytics    Analytics for components
   * @param isFlow       Whether to show the gift notification instead of the register one
   * @param availability Passed on to the upsell fragment
   * @return Fragment to be shown, or null if none applies
   */
  public static Fragment resolveFragment(WebLink link, Throwable t,
                                         ComponentAnalytics analytics, Boolean isFlow, int availability, boolean isReg) {
    if (t instanceof HttpException) {
      HttpException error = (HttpException) t;
      // Only a 401 can yield a fragment; other codes and non-HTTP throwables fall through to null.
      if (error.code() == 401) {
        APIError apiError = ErrorUtils.parseError(error);
        // Logged before the null check, so a failed parse shows up as null in the log.
        LOG.info("Found API error: {}", apiError);
        if (apiError != null) {
          switch (apiError.getReason()) {
            case NOT_LOGGED_IN:
              // isFlow may be null; Boolean.TRUE.equals treats null as false, so Register is
              // chosen.
              return WebLinkFragment.newInstance(link, Boolean.TRUE.equals(isFlow) ? PageNotification.Gift : PageNotification.Register);
            case MISSING_DIGIKRANT_ROLE:
              return WebLinkFragment.newInstance(link, PageNotification.Digikrant);
            // Both reasons lead to the same trial upsell.
            case OUT_OF_ARTICLES:
            case OTHER:
              // The access object is passed on even though it is excluded from equality and
              // logging.
              return UpsellFragment.newInstance(UpsellFragment.UpsellType.UPSELL, link, analytics, apiError.getAccess(), PageNotification.Trial, availability, isReg);
            case MISSING_ARCHIVE_ROLE:
              return UpsellFragment.newInstance(UpsellFragment.UpsellType.ARCHIVE, link, analytics, apiError.getAccess(), PageNotification.Pro, availability, isReg);
            // Reasons with no case here skip the switch and return null.
            case NOT_WEEKEND:
              return UpsellFragment.newInstance(UpsellFragment.UpsellType.UPSELL, link, analytics, apiError.getAccess(), PageNotification.Weekend, availability, isReg);
          }
        }
      }
    }
    return null;
  }
}
