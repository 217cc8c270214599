package app.network

import nl.fd.data.api.FdAppServiceApiClient
import nl.fd.data.api.FdAppServiceClient
import nl.fd.data.api.FdWebApiClient
import nl.fd.newspaperreader.api.NewspaperServiceApiClient
import nl.fd.personalization.api.PersonalizationServiceApiClient

/**
 * The five service clients the data service is built from, bound together as one.
 */
class ApiClients(
    val fdWebApiClient: FdWebApiClient,
    val appServiceApiClient: FdAppServiceApiClient,
    val appServiceClient: FdAppServiceClient,
    val newspaperServiceApiClient: NewspaperServiceApiClient,
    val personalizationServiceApiClient: PersonalizationServiceApiClient
)
