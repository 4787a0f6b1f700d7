package unnamed

private val ANCHOR_KEY = AnchorKey<AnchorProvider>("ResolutionAnchorProvider")

fun ModuleDescriptor.findAnchor(): ModuleDescriptor? = this.getCapability(ANCHOR_KEY)?.provideAnchor(this)
