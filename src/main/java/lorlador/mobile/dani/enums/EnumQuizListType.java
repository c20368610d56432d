package lorlador.mobile.dani.enums;

/**
 * The three tabs of the quiz list.
 */
public enum EnumQuizListType {
    ResultQuizzes, MyQuizzes, LastQuizzes
}
