package uz.hilolnashr.oltin_silsila.activity

/**
 * Request code 199, used to identify the result of an email request.
 */
internal const val REQUEST_CODE_EMAIL = 199
