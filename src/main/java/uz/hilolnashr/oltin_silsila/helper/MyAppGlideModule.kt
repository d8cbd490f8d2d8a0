/*
 * Registers the app's Glide module so Glide's annotation processor generates the app-wide Glide
 * API.
 */
package uz.hilolnashr.oltin_silsila.helper

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
