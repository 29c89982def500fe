/*
 * Builds a TaskListFragment whose arguments carry the given type under the key that
 * TaskListFragment reads back.
 */
package com.jalteria.read.app.android.fragment.fragment.task

import android.os.Bundle

class TaskListFactory {
    fun newInstance(type: String): TaskListFragment {
        val fragment = TaskListFragment()
        val args = Bundle()
        args.putString("type", type)
        fragment.arguments = args
        return fragment
    }
}
