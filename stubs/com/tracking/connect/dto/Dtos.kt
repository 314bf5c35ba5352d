// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves: the requests handed to ConnectAppUser.
package com.tracking.connect.dto

/** annex: the URLs of the uploaded input files. */
class FileConversionDto {
    var annex: List<String>? = null
}

/** content: the file's bytes; suffixType: its extension, without the dot. */
class FileUploadDto {
    var content: ByteArray? = null
    var suffixType: String? = null
}

/** annex: the URL of the uploaded picture; content: the prompt; llmCode: the model. */
class LlmConversationReasoningDto {
    var annex: List<String>? = null
    var content: String? = null
    var llmCode: String? = null
}
