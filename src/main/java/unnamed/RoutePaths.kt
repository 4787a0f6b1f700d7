package unnamed

object RoutePaths {
    object AppPaths {
        /**
         * 路由前缀
         */
        private const val appPathPrefix = "/app/"
        const val natureTabHelperPath = "${appPathPrefix}NatureTabHelper"
        const val natureDetailAdapterHelperPath = "${appPathPrefix}NatureDetailAdapterHelper"
    }
    object NaturePaths {
        /**
         * 路由前缀
         */
        private const val naturePathPrefix = "/nature/"
        const val mineFragmentPath = "${naturePathPrefix}NatureMineFragment"
        const val interactFragmentPath = "${naturePathPrefix}NatureInteractFragment"
        const val homeFragmentPath = "${naturePathPrefix}NatureHomeFragment"
        const val vipActivityPath = "${naturePathPrefix}VipActivity"

        const val avatarFragmentPath = "${naturePathPrefix}NatureAvatarFragment"
    }

}
