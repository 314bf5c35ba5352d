// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves: the answers ConnectAppUser gives.
package com.tracking.connect.vo.response

/** annex: the URLs of the converted files. */
class FileConversionResponse {
    var annex: List<String>? = null
}

/** content: the answer text. */
class LlmConversationReasoningResponse {
    var content: String? = null
}
