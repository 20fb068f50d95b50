/*
 * Holds one list row's name, price text and numeric id; only the name and the price have getters.
 */
package com.alronor.lookup.models;

public class DataModel {

    String name;
    String preco;
    int id;

    public DataModel(String name, String preco, int id) {
        this.name = name;
        this.preco = preco;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPreco() {
        return preco;
    }
}
