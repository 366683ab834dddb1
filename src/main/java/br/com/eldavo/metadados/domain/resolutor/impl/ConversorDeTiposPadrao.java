/*
 * Turns values into display strings for functional keys. BigDecimal and Timestamp are matched by
 * exact class and formatted the Brazilian Portuguese way. IChaveFuncionalReferenciada objects give
 * their own reference identification, other objects fall back to toString, and null stays null.
 */
package br.com.eldavo.metadados.domain.resolutor.impl;

import br.com.eldavo.metadados.domain.resolutor.IChaveFuncionalReferenciada;
import br.com.eldavo.metadados.domain.resolutor.IConversorDeTipos;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConversorDeTiposPadrao implements IConversorDeTipos
{
   private String bigDecimalToString(BigDecimal pBigDecimal)
   {
      // With pt-BR symbols this pattern groups thousands with dots, uses a comma as decimal
      // separator and keeps two to six fraction digits, so 1234.5 becomes 1.234,50.
      DecimalFormat df =
            new DecimalFormat("###,###,##0.00####", new DecimalFormatSymbols(new Locale("pt", "BR")));
      return df.format(pBigDecimal);
   }

   /*
    * (non-Javadoc)
    * @see
    * br.com.eldavo.metadados.domain.resolutor.IConversorDeTipos#converterParaString(java.lang.Object)
    */
   public String converterParaString(Object pObject)
   {
      String resultado = null;
      if (pObject != null)
      {
         // The exact class comparison means a BigDecimal subclass skips this branch and goes
         // through toString.
         if (BigDecimal.class.equals(pObject.getClass()))
         {
            resultado = bigDecimalToString((BigDecimal) pObject);
         }
         else if (Timestamp.class.equals(pObject.getClass()))
         {
            resultado = timestampToString((Timestamp) pObject);
         }
         else if (pObject instanceof IChaveFuncionalReferenciada)
         {
            resultado = ((IChaveFuncionalReferenciada) pObject).getIdentificacaoFuncionalDeReferencia();
         }
         else
         {
            resultado = pObject.toString();
         }
      }
      return resultado;
   }

   private String timestampToString(Timestamp pTimestamp)
   {
      // Only day, month and four-digit year are kept; the time of day is dropped.
      return new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR")).format(pTimestamp);
   }
}
