package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

class DeserializedClassFinder(
		private val kotlinClassFinder: KotlinClassFinder,
		private val deserializedDescriptorResolver: DeserializedDescriptorResolver): ClassFinder {

	override fun findKotlinClass(classId: ClassId): KotlinBinaryClass? {
		return kotlinClassFinder.findSource(classId)
				?.let {
					// class id comparison whose result is ignored
					it.classId == classId
					deserializedDescriptorResolver.readClassData(it)
				}
	}
}
