/*
 * Declares the type-system queries that a type checker needs over abstract marker types. They
 * cover nullability, flexible lower and upper bounds, captured and stub types, definitely-not-null
 * types, integer literal types, and type constructors with their parameters and arguments.
 * Implementations answer each query for their own type representation, so callers can work only
 * with the marker interfaces.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface ClassifierContext extends TypeCheckerContext {
    boolean isSingleClassifierType(SimpleTypeMarker type);

    /**
     * lowerBound and upperBound require a flexible type, while lowerBoundIfFlexible and
     * upperBoundIfFlexible accept any type.
     */
    SimpleType lowerBound(FlexibleTypeMarker type);

    boolean isStubType(SimpleTypeMarker type);

    Collection<KotlinTypeMarker> supertypes(TypeConstructorMarker constructor);

    boolean isCapturedProjectionNotNull(CapturedTypeMarker type);

    boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker constructor);

    boolean isPrimitiveType(SimpleTypeMarker type);

    boolean isIntersection(TypeConstructorMarker constructor);

    /**
     * argumentsCount gives the count that pairs with the index taken by getArgument and
     * getArgumentOrNull on the same type.
     */
    int argumentsCount(KotlinTypeMarker type);

    SimpleType unwrapDefinitelyNotNull(SimpleTypeMarker type);

    boolean isClassTypeConstructor(TypeConstructorMarker constructor);

    boolean isNullableType(KotlinTypeMarker type);

    /**
     * The index here pairs with parametersCount for the same constructor.
     */
    TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index);

    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor);

    ActionSource simpleTypeConstructor(SimpleTypeMarker type);

    SimpleType makeNotNull(SimpleTypeMarker type);

    SimpleType lowerBoundIfFlexible(KotlinTypeMarker type);

    /**
     * Takes a raw ArrayList of types and combines them into one unwrapped type.
     */
    UnwrappedType intersectTypes(ArrayList types);

    boolean isAnyConstructor(TypeConstructorMarker constructor);

    int parameterVariance(TypeParameterMarker parameter);

    boolean isDenotable(TypeConstructorMarker constructor);

    boolean isNothingConstructor(TypeConstructorMarker constructor);

    TypeArgumentMarker getArgumentOrNull(SimpleTypeMarker type, int index);

    boolean isMarkedNullable(KotlinTypeMarker type);

    boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    DefinitelyNotNullTypeMarker asDefinitelyNotNullType(SimpleTypeMarker type);

    TypeVariableConstructor typeVariableConstructor(TypeVariableMarker variable);

    FlexibleType asFlexibleType(KotlinTypeMarker type);

    TypeArgumentListMarker asArgumentList(SimpleTypeMarker type);

    boolean isMarkedNullableSimple(SimpleTypeMarker type);

    CapturedTypeConstructor capturedTypeConstructor(CapturedTypeMarker type);

    int argumentListSize(TypeArgumentListMarker list);

    boolean isDefinitelyNotNullType(SimpleTypeMarker type);

    UnwrappedType unwrap(KotlinTypeMarker type);

    CapturedTypeMarker capturedTypeOf(SimpleType type);

    CapturedTypeMarker asCapturedType(SimpleTypeMarker type);

    boolean isDynamic(KotlinTypeMarker type);

    UnwrappedType argumentType(TypeArgumentMarker argument);

    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    /**
     * argumentAt reads by index from a list produced by asArgumentList, whose length
     * argumentListSize gives.
     */
    TypeArgumentMarker argumentAt(TypeArgumentListMarker list, int index);

    boolean isError(KotlinTypeMarker type);

    Set possibleIntegerTypes(SimpleTypeMarker type);

    boolean isOldCapturedType(CapturedTypeMarker type);

    ActionSource typeConstructorOf(KotlinTypeMarker type);

    boolean isStarProjection(TypeArgumentMarker argument);

    TypeParameterClassifier typeParameterClassifier(KotlinTypeMarker type);

    CaptureStatus captureStatus(CapturedTypeMarker type);

    SimpleType upperBoundIfFlexible(KotlinTypeMarker type);

    boolean hasFlexibleNullability(KotlinTypeMarker type);

    Match projection(CapturedTypeConstructorMarker constructor);

    TypeArgumentMarker getArgument(KotlinTypeMarker type, int index);

    boolean isIntegerLiteralType(SimpleTypeMarker type);

    int argumentVariance(TypeArgumentMarker argument);

    UnwrappedType lowerType(CapturedTypeMarker type);

    int parametersCount(TypeConstructorMarker constructor);

    boolean isClassType(SimpleTypeMarker type);

    boolean isUninferredParameter(KotlinTypeMarker type);

    SimpleType asSimpleType(KotlinTypeMarker type);

    KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type);

    SimpleType upperBound(FlexibleTypeMarker type);

    boolean isStubTypeForBuilderInference(SimpleTypeMarker type);
}
