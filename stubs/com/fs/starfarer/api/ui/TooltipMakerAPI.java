/*
 * Stand-in for the game's TooltipMakerAPI: a renderer part; keeps each paragraph (its %s filled
 * with the highlights) and each image-with-text section added, for a caller to read.
 */
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TooltipMakerAPI {

    public String image;
    public final List<String> paras = new ArrayList<>();
    public final List<TooltipMakerAPI> imagesWithText = new ArrayList<>();
    private TooltipMakerAPI pending;

    /**
     * Ignores pad and the highlight colour, which the game applies.
     */
    public void addPara(String format, float pad, Color highlight, String... highlights) {
        String text = format;
        for (String h : highlights) {
            text = text.replaceFirst("%s", Matcher.quoteReplacement(h));
        }
        paras.add(text);
    }

    /** Starts a section of text beside an image; addImageWithText adds it. */
    public TooltipMakerAPI beginImageWithText(String spriteName, float imageSize) {
        pending = new TooltipMakerAPI();
        pending.image = spriteName;
        return pending;
    }

    public void addImageWithText(float pad) {
        imagesWithText.add(pending);
    }
}
