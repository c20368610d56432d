package lorlador.mobile.dani.entities;

/**
 * A quiz: its title, number of questions and time limit in seconds.
 */
public class Quiz {
    public String title = "";
    public int questionCount;
    public int time;

    /**
     * A quiz with the plain settings of the quiz screen: a 300 second limit and no questions
     * chosen yet.
     */
    public static Quiz getSimple() {
        Quiz quiz = new Quiz();
        quiz.time = 300;
        return quiz;
    }
}
