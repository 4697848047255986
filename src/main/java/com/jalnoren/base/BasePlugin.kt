/*
 * Common supertype that PluginUtil casts every plugin it creates by reflection to; it declares no
 * members.
 */
package com.jalnoren.base

abstract class BasePlugin
