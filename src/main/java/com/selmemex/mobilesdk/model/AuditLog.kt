/*
 * Serializable audit entry whose SerialName annotations set PascalCase serialized names.
 */
package com.selmemex.mobilesdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuditLog(
    @SerialName("PartitionKey") var partitionKey: String,
    @SerialName("Data") var data: LogData,
)
