package unnamed

import unnamed.StringDecoder.decodeString

class Code2 private constructor(val value: String) {
    companion object {
        fun fromKeyOne(): Code2 = Code2(decodeString("HQ=="))
        fun fromKeyTwo(): Code2 = Code2(decodeString("HA=="))
        fun fromKeyThree(): Code2 = Code2(decodeString("Hg=="))
        fun fromKeyFour(): Code2 = Code2(decodeString("Hw=="))
        fun fromKeyFive(): Code2 = Code2(decodeString("GQ=="))
        fun fromKeySix(): Code2 = Code2(decodeString("GA=="))
        fun empty(): Code2 = Code2("")
    }
}
