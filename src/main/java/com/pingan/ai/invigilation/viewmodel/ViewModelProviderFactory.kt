/*
 * Builds ViewModels from an injected map of class to Provider entries, for use by
 * ViewModelProvider. create first looks up the exact class, then falls back to the first key
 * assignable to it. It throws IllegalArgumentException when neither lookup finds an entry.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelProviderFactory @Inject constructor(
        private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>)
    : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // fall back to the first registered class assignable to the requested one
            for ((key, value) in creators) {
                // When several keys are subclasses of modelClass, the map's iteration order
                // decides which one is chosen.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // Besides throwing, requireNotNull smart-casts creator to non-null for the get() call
        // below.
        requireNotNull(creator) { "unknown model class $modelClass" }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
