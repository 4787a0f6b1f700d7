package unnamed

/** Hears how a sign-in that a purchase asked for ended; the login dialog's [CommonCallback]. */
interface LoginCallback : CommonCallback
