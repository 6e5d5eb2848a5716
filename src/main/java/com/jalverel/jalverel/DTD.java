/*
 * Builds a fixed in-memory list of three Rubrika entries. The first two each get two PodRubrika
 * children, and the third has none. Nothing is fetched or cached, so each call returns a new list.
 */
package com.jalverel.jalverel;

import com.jalverel.jalverel.objects.PodRubrika;
import com.jalverel.jalverel.objects.Rubrika;

import java.util.ArrayList;

/**
 * Sample rubrike (categories with their subcategories).
 */
public class DTD {

    public static ArrayList<Rubrika> getRubrike() {
        ArrayList<Rubrika> rubrike = new ArrayList<>();

        Rubrika lokalno = new Rubrika("1", "lokalno", "Lokalno", null);
        lokalno.addChild(new PodRubrika("11", "Maribor"));
        lokalno.addChild(new PodRubrika("12", "Ptuj"));
        rubrike.add(lokalno);

        Rubrika sport = new Rubrika("2", "sport", "Sport", null);
        sport.addChild(new PodRubrika("21", "Nogomet"));
        sport.addChild(new PodRubrika("22", "Ko\u0161arka"));
        rubrike.add(sport);

        rubrike.add(new Rubrika("3", "kultura", "Kultura", null));
        return rubrike;
    }
}
