package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * The favourite flag after a toggle: 1 favourite, 0 not.
 */
public class Ser_Favorite_Store {
    private int is_favorite;

    public int getIs_favorite() {
        return is_favorite;
    }

}
