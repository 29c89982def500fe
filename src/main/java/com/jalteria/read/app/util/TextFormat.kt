package com.jalteria.read.app.util

/**
 * Chapter text as the reader lays it out: one paragraph a line, each opened by two full-width
 * spaces and closed by "\n".
 */
object TextFormat {
    private val LINE_BREAKS = Regex("\r\n|\r|\n|<br\\s*/?>", RegexOption.IGNORE_CASE)

    /**
     * Blank paragraphs are dropped, and the spaces around each one, full-width ones included, are
     * trimmed before the indent is added. Null gives an empty text.
     */
    @JvmStatic
    fun formatParagraphs(content: String?): String {
        if (content == null) return ""
        val builder = StringBuilder()
        for (paragraph in content.split(LINE_BREAKS)) {
            val text = paragraph.trim { it.isWhitespace() || it == '\u3000' || it == '\u00A0' }
            if (text.isEmpty()) continue
            builder.append("\u3000\u3000").append(text).append('\n')
        }
        return builder.toString()
    }
}
