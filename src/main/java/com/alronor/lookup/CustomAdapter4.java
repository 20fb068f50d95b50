/*
 * Shows a fixed list of eight label-and-value cards describing one library, built from the strings
 * given to the constructor. Each row inflates card_view2, and onBindViewHolder picks the label and
 * the field to show from the row position alone. Row order is therefore fixed by the chain of
 * position tests, and getItemCount must stay equal to the number of branches.
 */
package com.alronor.lookup;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomAdapter4 extends RecyclerView.Adapter<CustomAdapter4.MyViewHolder> {

    String Name;
    String Local;
    String Pais;
    String Provincia;
    String Horario;
    String Telefone;
    String Email;
    String Website;
    String Discricao;
    String Emprestimo;
    String Cod;

    /**
     * Holds the two TextViews of card_view2, so they are looked up once per inflated row rather
     * than on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textFirst;
        TextView textSecond;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textFirst = itemView.findViewById(R.id.textView);
            this.textSecond = itemView.findViewById(R.id.textView2);
        }
    }

    /**
     * Arguments arrive in a different order from the field list (cod, name, email, local,
     * discricao, horario, pais, provincia, telefone, web, emp), so callers must follow this
     * parameter order exactly.
     */
    public CustomAdapter4(String cod,String name,String email,String local,String discricao,String horario,String pais,String provincia,String telefone,String web,String emp) {
        this.Cod = cod;
        this.Name = name;
        this.Email = email;
        this.Local = local;
        this.Discricao = discricao;
        this.Horario = horario;
        this.Pais = pais;
        this.Provincia = provincia;
        this.Telefone = telefone;
        this.Website = web;
        this.Emprestimo = emp;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view2, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {

        TextView textViewName = holder.textFirst;
        TextView textViewVersion = holder.textSecond;

        if(listPosition==0)
        {
            textViewName.setText("Nome da Biblioteca");
            textViewVersion.setText(Name);
        }
        else if(listPosition==1)
        {
            textViewName.setText("Horário de funcionamento");
            textViewVersion.setText(Horario);
        }
        else if(listPosition==2)
        {
            textViewName.setText("Empréstimo de livros");
            // Emprestimo must hold an integer string: 0 shows not confirmed, and any other number
            // such as 1 shows confirmed. A null or non-numeric value throws NumberFormatException
            // while binding.
            if(Integer.parseInt(Emprestimo)==0)
                textViewVersion.setText("Não confirmado");
            else
                textViewVersion.setText("Confirmado");
        }
        else if(listPosition==3)
        {
            textViewName.setText("Localização");
            // Three fields are joined with blank lines between them, so País - A, Província - B
            // and Endereço - C appear as separate paragraphs.
            textViewVersion.setText("País - "+Pais+"\n\nProvíncia - "+Provincia+"\n\nEndereço - "+Local);
        }
        else if(listPosition==4)
        {
            textViewName.setText("Contacto");
            textViewVersion.setText(Telefone);
        }
        else if(listPosition==5)
        {
            textViewName.setText("Email");
            textViewVersion.setText(Email);
        }
        else if(listPosition==6)
        {
            textViewName.setText("Website");
            textViewVersion.setText(Website);
        }
        else if(listPosition==7)
        {
            textViewName.setText("Discrição");
            textViewVersion.setText(Discricao);
        }

    }

    @Override
    public int getItemCount() {
        return 8;
    }
}
