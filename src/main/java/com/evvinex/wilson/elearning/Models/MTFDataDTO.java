/*
 * Carries one question-and-answer pair with a matched flag that starts false and two int fields
 * that default to 0. The class has no logic of its own, and every value is read and written
 * through the getters and setters.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class MTFDataDTO implements Serializable {
    private String question;
    private String answer;
    private boolean isMatched = false;

    private int imagepos, id;


    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public int getImagepos() {
        return imagepos;
    }

    public String getQuestion() {
        return question;
    }


    /**
     * Together with setMatched, this forms a bean property named matched, which is the name
     * reflection-based tools see instead of the field name isMatched.
     */
    public boolean isMatched()
    {
        return isMatched;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagepos(int imagepos) {
        this.imagepos = imagepos;
    }

    public void setMatched(boolean matched) {
        isMatched = matched;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
