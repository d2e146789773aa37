/*
 * Holds no state, and its companion, KEY, is the registry key that builds it.
 */
package com.linecorp.rxeventbus

import android.content.Context
import component.ComponentFactory

/** The app's event bus. */
class EventBus {
    companion object KEY : ComponentFactory<EventBus>() {
        override fun create(context: Context) = EventBus()
    }
}
