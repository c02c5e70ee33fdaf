// Stand-in for React Native's ModuleSpec: keeps the provider of a view manager.
package com.facebook.react.bridge

class ModuleSpec(val provider: Any?) {
  companion object {
    fun viewManagerSpec(provider: Any?) = ModuleSpec(provider)
  }
}
