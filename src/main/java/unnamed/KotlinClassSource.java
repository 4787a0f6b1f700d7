package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KotlinClassSource {
    @NotNull
    ClassId getClassId();

    @NotNull
    KotlinClassHeader getClassHeader();

    @NotNull
    String getLocation();

    void readClass(@NotNull ClassVisitor classVisitor, @Nullable byte[] bytes);

    void readFileFacade(@NotNull ClassVisitorProvider classVisitorProvider, @Nullable byte[] bytes);

    public interface AnnotationVisitor {
        void visitEnd();

        @Nullable
        MemberVisitor visitAnnotationArg(@NotNull ClassId id);

        void visitEnumArg(@NotNull ClassId id, @NotNull MemberId memberId);

        void visitEnumValue(@NotNull ConstantValue constantValue);

        void visitLiteral(@Nullable Object obj);
    }

    public interface MemberVisitor {
        void visitConstant(@Nullable MemberId memberId, @Nullable Object obj);

        @Nullable
        MemberVisitor visitAnnotation(@NotNull MemberId memberId, @NotNull ClassId classId);

        @Nullable
        AnnotationVisitor visitParamAnnotation(@NotNull MemberId memberId);

        void visitDelegate(@NotNull MemberId memberId, @NotNull ClassId classId, @NotNull MemberId memberId2);

        void visitEnumEntry(@NotNull MemberId memberId, @NotNull ConstantValue constantValue);

        void visitEnd();
    }

    public interface ClassVisitorProvider {
        @Nullable
        FileVisitor visitFileFacade(@NotNull MemberId memberId, @NotNull String str);

        @Nullable
        ClassVisitor visitClass(@NotNull MemberId memberId, @NotNull String str, @Nullable Object obj);
    }

    public interface ClassVisitor {
        @Nullable
        MemberVisitor visitMember(@NotNull ClassId classId, @NotNull AnnotationSource source);

        void visitEnd();
    }

    public interface FileVisitor extends ClassVisitor {
        @Nullable
        MemberVisitor visitMethod(int index, @NotNull ClassId classId, @NotNull AnnotationSource source);
    }
}
