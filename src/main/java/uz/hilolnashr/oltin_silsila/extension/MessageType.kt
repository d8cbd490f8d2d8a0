/*
 * Severity of a snackbar message; showMessage turns each value into a background color.
 */
package uz.hilolnashr.oltin_silsila.extension

enum class MessageType {
    INFO,
    SUCCESS,
    WARN,
    ERROR
}
