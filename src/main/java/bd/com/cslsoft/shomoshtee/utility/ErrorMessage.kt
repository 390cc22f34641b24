/*
 * Keeps dialog titles and messages in one singleton of mutable strings, grouped into network,
 * authentication and general app prompts.
 */
package bd.com.cslsoft.shomoshtee.utility

object ErrorMessage {
    // Network
    var NO_INTERNET_CONNECT_TITLE = "No Connection"
    /**
     * Each entry is a var, so any code can reassign it at runtime, and every later reader of the
     * object sees the new text.
     */
    var NO_INTERNET_CONNECT_MESSAGE = "No Internet Connection!"
    /**
     * The trailing space is part of the value and appears wherever the title is shown.
     */
    var TOKEN_EXPIRE_TITLE = "Token Expire "
    var TOKEN_EXPIRE_MESSAGE = "Token expire or Unauthorized"

    //Auth
    var LOGOUT_TITLE = "Log out "
    var LOGOUT_MESSAGE = "Are you sure, you want to logout?"

    // App
    var SUCCESS_TITLE = "Success"
    var FAIL_TITLE = "Fail"
    var FAIL_MESSAGE = "Fail"
    var ERROR_TITLE = "Error"
    var WARNING_TITLE = "Warning"
    var INCORRECT_PIN_TITLE = "Incorrect PIN"
    var NOT_FOUND_TITLE = "Not Found"
    var NOT_FOUND_MESSAGE = "No records found"

    /**
     * The embedded newline sequences split the text into paragraphs, and two in a row leave a
     * blank line between them.
     */
    var INCORRECT_PIN_MESSAGE = "The PIN entered is incorrect. \n\nPlease try again or press Resend Code to send the code again. \n\nYou may press Go back and re-enter with a different email address."
    var BACK_PRESSED_TITLE = "Unsaved"
    var BACK_PRESSED_MESSAGE = "There are unsaved data which will be lost if you go back.\nAre you sure you want to continue?"
    var UPDATE_REQUEST_TITLE = "Update Request"
    var UPDATE_REQUEST_MESSAGE = "Are you sure you want to save your changes?"
    var CANCEL_REQUEST_TITLE = "Cancel Request"
    var CANCEL_REQUEST_MESSAGE = "Are you sure you want to cancel your changes?"
    var DELETE_REQUEST_TITLE = "Delete Request"
    /**
     * Ends in a space with no object or question mark, so it reads as a full question only after a
     * name is joined onto it.
     */
    var DELETE_REQUEST_MESSAGE = "Are you sure you want to delete "
    /**
     * Complete delete prompt for when there is no name to append.
     */
    var DELETE_REQUEST_MESSAGE_WITHOUT_NAME = "Are you sure you want to delete this Value? This cannot be undone."
    var EXIT_TITLE = "Exit"
    var EXIT_MESSAGE = "Are you sure, you want to exit?"
    var ADD_TITLE = "Add Request"
    var CREATE_REQUEST = "Create Request"
    var CREATE_TASK_MESSAGE = "Are you sure you want to create task?"
    var CHANGE_STATUS_TITLE = "Change Status Request"
    var CHANGE_STATUS_COMPLETE_MESSAGE = "Are you sure you want to complete task?"
    var CHANGE_STATUS_INCOMPLETE_MESSAGE = "Are you sure you want to incomplete task?"
    var REASSIGN_TITLE = "Reassign Request"
    var REASSIGN_MESSAGE = "Are you sure you want to reassign task?"
    /**
     * Has the same text as WARNING_TITLE but is a separate variable, so reassigning one leaves the
     * other unchanged.
     */
    var TEMPLATE_TITLE = "Warning"
    var TEMPLATE_MESSAGE = "Changing TnA Template will regenerate Tasks and delete existing Incomplete Tasks. This process cannot be undone. Are you sure you want to continue?"
    var EXPORT_PO_DELETE_REQUEST_MESSAGE = "Are you sure you want to delete this Export PO?"
    var DIFFERENT_DEPARTMENT = "Reporting Person is from a different Department. Are you sure this is ok?"
}
