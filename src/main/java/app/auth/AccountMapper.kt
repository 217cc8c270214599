/*
 * Maps account responses into repository types; a missing ssoInfo yields a CheckAccount holding
 * null SSO info.
 */
package app.auth

import account.AccountResponse
import account.SsoInfoResponse
import nl.fd.data.repository.CheckAccount
import nl.fd.data.repository.SSOInfo

fun toCheckAccount(dto: AccountResponse) = CheckAccount(dto.ssoInfo?.let { toCheckAccountInfo(it) })

fun toCheckAccountInfo(response: SsoInfoResponse) = SSOInfo(response.identityProvider, response.domain, response.loginUrl)
