/*
 * RecyclerView adapter that shows each string of a caller-supplied list as one text row, inflating
 * the prime item layout for every row. The list is held by reference, not copied, so its size and
 * contents at bind time decide what is shown.
 */
package donate.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import com.telvinia.cr.R;

import java.util.List;

public class PrimeItemAdapter extends RecyclerView.Adapter<PrimeItemAdapter.PrimeViewHolder> {

    public final List<String> primes;

    public PrimeItemAdapter(List<String> primes) {
        this.primes = primes;
    }

    @Override
    public int getItemCount() {
        return primes.size();
    }

    @Override
    public void onBindViewHolder(PrimeItemAdapter.PrimeViewHolder primeViewHolder, int i) {
        primeViewHolder.text.setText(primes.get(i));
    }

    @Override
    public PrimeItemAdapter.PrimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PrimeViewHolder(
            GrandWorkUtils.inflate(viewGroup, R.layout.grand_prime_item, viewGroup, false)
        );
    }

    /**
     * Keeps the row view and the text view, looked up once at inflation, so binding only needs to
     * set text.
     */
    public static class PrimeViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final AppCompatTextView text;

        public PrimeViewHolder(View view) {
            super(view);
            rowView = view;
            text = rowView.findViewById(R.id.prime_item_text);
        }
    }
}
