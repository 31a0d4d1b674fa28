/*
 * Formats numbers for display: GetMoneyFormat groups a whole number in threes, and replaceEngToArb
 * swaps the ASCII digits for Persian ones. Global chains the two for prices and file sizes.
 */
package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;

/** Price text: thousands grouping and Persian digits. */
public class Number_Formater_Aln {

    public static String GetMoneyFormat(String price) {
        try {
            // The grouping separator follows the default locale. Text that is not a whole number,
            // such as "12.5", comes back unchanged.
            return new DecimalFormat("#,###").format(Long.parseLong(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String replaceEngToArb(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray())
            builder.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        return builder.toString();
    }
}
