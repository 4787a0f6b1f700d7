package unnamed

public class BaseHolderImpl private constructor() : BaseHolder()
