package lorlador.mobile.dani.enums;

/**
 * Kind of a quiz question; only text questions exist.
 */
public enum EnumQuestionType {
    Text
}
