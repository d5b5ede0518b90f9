/*
 * Declares one contract of queries and updates over the type-marker interfaces of this package and
 * of app.typing, with no state or default behavior, so every answer comes from an implementation.
 * Since ExtendedKey extends Competition2, and ReadableScope and WritableScope extend TypeMarker, a
 * value of those narrower types fits any parameter of the wider type, and a TypeCheckedList fits
 * each ConfigResponseCompanion parameter.
 */
package app.types;

import app.typing.HandleAuthIntentContinuation;
import app.typing.SimpleType;
import app.typing.Threads;
import app.typing.ThumbnailLoadRequest;
import app.typing.Topic;
import app.typing.TimelineContent;
import app.typing.TypeWrapper;

import app.substitution.Annotations;
import app.substitution.TypeSubstitution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface TypeSystemContext {

    boolean isDenotable(Competition2 disjointType);

    TimelineContent getLowerBound(Competition2 intersectionType);

    TypeWrapper getUpperBound(Competition2 type);

    boolean isStubType(TypeModel simpleType);

    boolean isPrimitiveLike(ReadableScope typeConstructor);

    /**
     * One of four void members, along with clearCache, addConstraint and recordError; they return
     * nothing, so any effect they have lies in the implementation's state.
     */
    void setSubtypeOf(TypeMarker subType, TypeModel superType);

    TypeWrapper getBaseType(ExtendedKey simpleType);

    ThumbnailLoadRequest getStarProjection(TypeMarker flexibleType);

    boolean isSameType(TypeMarker type1, TypeMarker type2);

    boolean isNullable(TypeModel type);

    TypeSubstitution getCapturedSubstitution(ReadableScope capturedType);

    int getArgumentCount(Competition2 dynamic);

    boolean isMarkedNullable(TypeModel simpleType);

    boolean isDefinitelyNotNull(TypeModel type);

    ConfigResponseCompanion asFlexibleType(TypeMarker type);

    boolean isSubtypeOf(TypeModel dynamicType, TypeModel superType);

    boolean isCapturedType(ReadableScope type);

    boolean isIntersectionType(Competition2 markedNullable);

    boolean isTypeVariableCaptured(SimpleType typeParameter);

    boolean isUnionType(Competition2 type1);

    boolean hasAnnotation(TypeArgument type, TypeModel type1);

    Quartile getTypeParameterOf(Threads setOfTypes);

    /**
     * Takes a ConfigResponseCompanion, so a TypeCheckedList can be passed here directly.
     */
    int getTypeArgumentsSize(ConfigResponseCompanion isInnerArrayLikeSignatureCreated);

    /**
     * Returns a raw List, as getTypeArguments does, while getSubtypes and getParameters return a
     * raw Collection; the elements are untyped, so callers must cast them.
     */
    List getSupertypes(Competition2 freshTypeParameter);

    HandleAuthIntentContinuation getContainingDeclaration(Competition2 typeFactory);

    void clearCache(TypeMarker type);

    TypeWrapper getErasedUpperBound(Competition2 product);

    TypeWrapper getRawType(TypeMarker type);

    /**
     * The int index has no declared range here or in getArgumentAt, getArgumentOrSubstitute and
     * getParameterType; what an out-of-range i does is left to implementations.
     */
    TypeArgument getTypeArgument(TypeModel emptyParameter, int i);

    int getTypeParameterCount(TypeModel capturedType);

    List getTypeArguments(TypeModel typeParameterUpperBounds);

    TypeWrapper getCompatibleType(ExtendedKey integerLiteralType);

    Collection getSubtypes(TypeMarker flexibleType);

    Threads getArgumentAt(TypeMarker type, int i);

    TypeMarker getMarkedNullable(TypeMarker simpleType);

    boolean isReified(TypeModel type);

    void addConstraint(Competition2 typeVariable);

    boolean isFlexible(TypeModel type);

    Competition2 withNullability(Competition2 captured);

    Annotations getAnnotationsOf(TypeMarker type);

    Threads getArgumentOrSubstitute(ConfigResponseCompanion type, int i);

    boolean isInvariant(Competition2 typeParameterMarker);

    SimpleType getProjection(Threads typeArgumentMarker);

    boolean isStarProjection(Threads typeArgumentMarker);

    boolean isInnerClass(TypeModel type);

    boolean isDynamic(TypeMarker type);

    TypeWrapper getUpperBoundOrSelf(Competition2 definitelyNotNull);

    /**
     * Returns the AdPlaybackHandler of this package, unlike getProjectionFor, which takes the one
     * in app.names.
     */
    AdPlaybackHandler getCaptureStatus(ReadableScope capturedType);

    boolean isRawType(TypeMarker type);

    TypeWrapper getWithNullability(TypeMarker dynamicType, boolean enableInference);

    Threads getParameterType(Competition2 dynamicType, int i);

    boolean isError(TypeMarker type);

    void recordError(TypeMarker type);

    Collection getParameters(TypeModel markedNullable);

    boolean isPrimitive(TypeMarker type1);

    Topic getConstructorOf(Competition2 freshTypeConstructor);

    SimpleType getCapturedFrom(ReadableScope typeConstructor);

    TimelineContent getBoundsOf(TypeMarker simpleType);

    Quartile getAnnotationValue(TypeArgument kClass);

    Threads getProjectionFor(app.names.AdPlaybackHandler handler);

    boolean isSingleClassifier(TypeMarker capturedType);

    TypeWrapper getTypeOfDeclaration(WritableScope type);

    SimpleType getTypeWithoutAnnotations(Competition2 simpleType);

    ReadableScope getCaptured(TypeMarker marker);

    /**
     * Takes an ArrayList rather than a List, so callers holding another List type must copy it
     * into an ArrayList first.
     */
    SimpleType getCommonSupertype(ArrayList types1);

}
