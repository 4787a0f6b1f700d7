package unnamed

/** Posted on EventBus when a VIP page opened from another page closes. */
class LoginEvent2
