/*
 * Reads federated access details from the claims of an ID token and, after each authentication
 * response, decides whether to post a reminder or an expiry event. parseFederatedAccess builds a
 * FederatedAccess, and handleAuthenticationResponse checks its expiry against time windows in a
 * fixed order. The token store's onboarding and session-warning flags gate both events; this class
 * only reads those flags, and resets them once expiry is more than two weeks away.
 */
package app.auth3

import events.EventService
import events.FederatedAccessExpiredEvent
import events.FederatedAccessReminderEvent
import io.jsonwebtoken.Jwts
import org.joda.time.DateTime
import logging.LoggerFactory

class FederatedAccessManager(private val authenticationStore: TokenStore, private val eventService: EventService) {

  companion object {
    private val log = LoggerFactory.getLogger(this::class.java)

    /**
     * Claims of a grant that already lapsed; these are used only when the current claims are
     * incomplete.
     */
    private const val CLAIM_GZ_EXPIRED_ON_DATE = "gzExpiredOnDate"
    private const val CLAIM_OLD_COMPANY_NAME = "oldCompanyName"
    private const val CLAIM_OLD_IDP = "oldIdp"
    /**
     * Claims of an active grant; all three must be present for them to be used.
     */
    private const val CLAIM_GZ_EXPIRE_DATE = "gzExpireDate"
    private const val CLAIM_IDP = "idp"
    private const val CLAIM_COMPANY_NAME = "companyName"
  }

  /**
   * True only for an expiry strictly between 7 and 14 days ahead while onboarding is not flagged
   * as shown; for example, 10 days ahead qualifies and 5 does not.
   */
  private fun isInReminderWindow(time: DateTime?): Boolean {
    return DateTime.now().plusDays(7).isBefore(time) && DateTime.now().plusDays(14).isAfter(time) && !authenticationStore.isOnboardingShown()
  }

  /**
   * Requires a past expiry, the expired flag that comes from the old-* claims, and no session
   * warning shown yet.
   */
  private fun isExpiredAndUnhandled(time: DateTime?, federatedAccess: FederatedAccess): Boolean {
    return time != null && time.isBefore(DateTime.now()) && federatedAccess.expired && !authenticationStore.isSessionWarningShown()
  }

  /**
   * Joda treats a null argument as now, so a missing expiry never counts as beyond two weeks.
   */
  private fun isBeyondTwoWeeks(time: DateTime?): Boolean {
    return DateTime.now().plusDays(14).isBefore(time)
  }

  fun parseFederatedAccess(idToken: String?): FederatedAccess? {
    idToken ?: return null
    return try {
      // The signature is stripped so the token can be read as an unsigned JWT
      val idTokenWithoutSignatureData = idToken.substring(0, idToken.lastIndexOf(".") + 1)
      val body = Jwts.parserBuilder().build().parseClaimsJwt(idTokenWithoutSignatureData).body

      when {
        // Current claims take precedence over old ones; a date Joda cannot parse or a non-String
        // claim throws and ends in the catch.
        body[CLAIM_GZ_EXPIRE_DATE] != null && body[CLAIM_IDP] != null && body[CLAIM_COMPANY_NAME] != null -> FederatedAccess(
          expirationDateTime = DateTime.parse(body[CLAIM_GZ_EXPIRE_DATE] as String?),
          idp = body[CLAIM_IDP] as String?,
          companyName = body[CLAIM_COMPANY_NAME] as String?,
          expired = false
        )
        body[CLAIM_GZ_EXPIRED_ON_DATE] != null && body[CLAIM_OLD_IDP] != null && body[CLAIM_OLD_COMPANY_NAME] != null -> FederatedAccess(
          expirationDateTime = DateTime.parse(body[CLAIM_GZ_EXPIRED_ON_DATE] as String?),
          idp = body[CLAIM_OLD_IDP] as String?,
          companyName = body[CLAIM_OLD_COMPANY_NAME] as String?,
          expired = true
        )
        else -> null
      }
    } catch (e: Exception) {
      // Any failure is logged and treated like a token without federated access.
      log.warn("Failed to parse jwt token and extract federated access details", e)
      null
    }
  }

  fun handleAuthenticationResponse(response: AuthenticationResponse) {
    // With no federated claims, processing stops here without touching the store or posting
    // anything.
    val federatedAccess = parseFederatedAccess(response.idToken)
    federatedAccess ?: return
    val time = federatedAccess.expirationDateTime

    // Order matters here: an expiry between now and 7 days ahead, or exactly 14 days ahead,
    // matches no branch.
    when {
      isBeyondTwoWeeks(time) -> {
        // Clearing both flags lets the reminder and expiry events fire again in a later cycle.
        authenticationStore.resetOnboarding()
        authenticationStore.resetSessionWarning()
      }

      isInReminderWindow(time) -> {
        eventService.post(FederatedAccessReminderEvent.builder().idp(federatedAccess.idp).companyName(federatedAccess.companyName).build())
      }

      isExpiredAndUnhandled(time, federatedAccess) -> {
        eventService.post(FederatedAccessExpiredEvent.builder().idp(federatedAccess.idp).companyName(federatedAccess.companyName).build())
      }

      else -> { // NOOP
      }
    }
  }
}
