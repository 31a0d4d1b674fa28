package garvidor.companyapp.training.Base_Partion.FavProduct.models;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;

/** The user's favourite products, one page: the same list of items as the product lists. */
public class Ser_Favorite_Product extends Ser_Trainings {
}
