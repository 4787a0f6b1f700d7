package unnamed

class IdHolder {
    var ids = HashSet<Int>()
}
