package com.jalteria.read.app.android.helper

class FlagHolder {
    companion object Companion {
        /**
         * Process-wide and kept only in memory.
         */
        private var flag: Boolean = false

        fun getFlag(): Boolean {
            return flag
        }

        fun setFlag(value: Boolean) {
            flag = value
        }
        @JvmStatic
        fun resetFlag(){
            return PushHelper.loadPushTags()
        }

        /**
         * The forms below are the names other classes call PushHelper by.
         */
        @JvmStatic
        fun initFlag() = PushHelper.reportForeground()

        @JvmStatic
        fun refreshFlag() = PushHelper.reportForeground()

        @JvmStatic
        fun markMessage(msgId: String) = PushHelper.reportMessageRead(msgId)

        @JvmStatic
        fun record(msgId: String) = PushHelper.reportMessageRead(msgId)

        @JvmStatic
        fun reportMessageRead(msgId: String) = PushHelper.reportMessageRead(msgId)

        @JvmStatic
        fun onPushRegistered(messageTitle: String?, json: String?) = PushHelper.onPushRegistered(messageTitle, json)

        @JvmStatic
        fun handlePushPayload(json: String?) = PushHelper.handlePushPayload(json)
    }
}
