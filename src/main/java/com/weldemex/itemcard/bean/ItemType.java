package com.weldemex.itemcard.bean;

/**
 * Question types, named as the item bank API names them.
 */
public enum ItemType {
    single_choice, choice, uncertain_choice, determine, fill, essay, material
}
