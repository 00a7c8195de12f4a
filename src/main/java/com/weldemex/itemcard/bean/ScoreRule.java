package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * How a section is scored: the score of each question and of a partly right answer.
 */
public class ScoreRule implements Serializable {
    private String score;
    private String other_score;
}
