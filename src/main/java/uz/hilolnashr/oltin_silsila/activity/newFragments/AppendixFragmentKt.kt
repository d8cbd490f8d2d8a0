@file:JvmName("AppendixFragmentKt")

package uz.hilolnashr.oltin_silsila.activity.newFragments

// Argument key for the appendix id
internal const val ARG_PARAM1 = "param1"
