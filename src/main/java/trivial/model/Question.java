package trivial.model;

/**
 * Grande connaissance des Reves. Une question d'une categorie, avec sa reponse.
 * Immuable.
 */
public final class Question {

    private final Category category;
    private final String text;
    private final String answer;

    /**
     * Fields are final and set only here, so a question never changes afterwards.
     */
    public Question(Category category, String text, String answer) {
        this.category = category;
        this.text = text;
        this.answer = answer;
    }

    public Category getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public String getAnswer() {
        return answer;
    }
}
