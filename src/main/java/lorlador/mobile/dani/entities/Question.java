package lorlador.mobile.dani.entities;

/**
 * A quiz question; number is its 1-based place in the quiz.
 */
public class Question {
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
